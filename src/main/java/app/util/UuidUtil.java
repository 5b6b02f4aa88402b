/*
 * Returns a new random UUID in its standard string form.
 */
package app.util;

import java.util.UUID;

public class UuidUtil {

    public static String randomUuid() {
        return "" + UUID.randomUUID();
    }
}
