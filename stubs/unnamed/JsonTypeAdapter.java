package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

/** Stand-in for Gson's TypeAdapter as the shrunk code extends it: reads through {@link JsonInput}. */
public abstract class JsonTypeAdapter extends TypeAdapter<Object> {
    public abstract Object read(JsonInput in);

    @Override
    public final Object read(JsonReader in) {
        return read(new JsonInput(in));
    }
}
