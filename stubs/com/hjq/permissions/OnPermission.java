// Small replacement for the XXPermissions library's callback (no registry serves the library),
// written from its callers.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** The granted ones; isAll when every permission asked for is granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** The refused ones; quick when a refusal is final (the platform will not ask again). */
    void noPermission(List<String> denied, boolean quick);
}
