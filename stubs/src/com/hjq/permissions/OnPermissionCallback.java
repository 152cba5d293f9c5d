/*
 * Replacement for XXPermissions' callback (not served).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted permissions; all is true when every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The refused permissions; never is true when the system will not ask again. */
    void onDenied(List<String> permissions, boolean never);
}
