package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/** Stand-in for Gson's TypeAdapterFactory in the shrunk shape; Gson asks it through the real interface. */
public abstract class JsonAdapterFactory implements TypeAdapterFactory {
    public abstract JsonTypeAdapter create(Gson mapper, TypeReference typeReference);

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return (TypeAdapter<T>) create(gson, new TypeReference(type.getRawType()));
    }
}
