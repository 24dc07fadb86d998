/*
 * Passes java.sql.Date values through a Gson instance that has SqlDateTypeAdapter's factory
 * registered. It checks the US medium-style text that is written, the round trip of a null inside
 * a list, and the exception message for text that cannot be parsed. The default locale is forced
 * to US and restored in finally, because the expected strings depend on it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.sql.Date;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;

public class SqlDateTypeAdapterTest {
    @Test
    public void writesAndReadsSqlDatesThroughGson() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(SqlDateTypeAdapter.FACTORY).create();
            java.lang.reflect.Type listType = new TypeToken<List<Date>>() {}.getType();
            Date date = Date.valueOf("2024-03-07");

            // A null list element is written as JSON null rather than passed to the date
            // formatter.
            assertEquals("[\"Mar 7, 2024\",null]", gson.toJson(Arrays.asList(date, null), listType));
            assertEquals(Arrays.asList(date, null), gson.fromJson("[\"Mar 7, 2024\",null]", listType));
            assertNull(gson.fromJson("null", Date.class));
            // Only java.sql.Date is taken: a java.util.Date goes to Gson's own adapter.
            assertTrue(gson.getAdapter(java.util.Date.class).getClass() != SqlDateTypeAdapter.class);
            try {
                gson.fromJson("[\"7 March 2024\"]", listType);
                fail();
            } catch (JsonSyntaxException e) {
                // The message gives path $[1] even though the bad string is element 0, because
                // that is the reader's position once the string has been consumed.
                assertEquals("Failed parsing '7 March 2024' as SQL Date; at path $[1]", e.getMessage());
            }
        } finally {
            Locale.setDefault(locale);
        }
    }
}
