/*
 * Size of a list, with null treated as empty and giving 0.
 */
package util;

import java.util.List;

public class ListUtil {
    public static int size(List list) {
        return list == null ? 0 : list.size();
    }
}
