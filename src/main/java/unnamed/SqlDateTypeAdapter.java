/*
 * Converts java.sql.Date values to and from JSON strings for Gson with the pattern "MMM d, yyyy"
 * in the default locale. FACTORY returns a new adapter for that exact type and null for any other,
 * so Gson moves on to other factories. Each adapter's single SimpleDateFormat is shared by read
 * and write under the adapter's lock.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The raw type must equal java.sql.Date exactly; subclasses and java.util.Date fall
            // through to null.
            if (typeToken.getRawType() == Date.class) {
                return (TypeAdapter<T>) new SqlDateTypeAdapter(0);
            }
            return null;
        }
    };
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {
    }

    public SqlDateTypeAdapter(int unused) {
        this();
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        Date date;
        // SimpleDateFormat is not thread-safe, so parsing and formatting lock the adapter; the
        // time zone is restored afterwards because parsing can change it.
        synchronized (this) {
            TimeZone timeZone = this.dateFormat.getTimeZone();
            try {
                date = new Date(this.dateFormat.parse(text).getTime());
            } catch (ParseException e) {
                // Unparseable text becomes a JsonSyntaxException naming the text and the JSON
                // path.
                throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Date; at path " + in.getPath(), e);
            } finally {
                this.dateFormat.setTimeZone(timeZone);
            }
        }
        return date;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Date date = (Date) value;
        if (date == null) {
            out.nullValue();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.dateFormat.format(date);
        }
        out.value(formatted);
    }
}
