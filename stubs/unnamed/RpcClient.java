package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' API client (plain: no service here). Each request is kept with the
 * task that answers it; nothing answers it here.
 */
public final class RpcClient {
    public final List<Object> requests = new ArrayList<>();
    public final List<TaskHandle> answers = new ArrayList<>();

    public TaskHandle doRequest(int kind, Object request) {
        TaskHandle answer = new TaskHandle();
        requests.add(request);
        answers.add(answer);
        return answer;
    }
}
