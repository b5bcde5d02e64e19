/*
 * Two shared instances are passed to the runtime permission request in MainActivity. Mode 0
 * receives the granted list and mode 1 the denied list, and each only casts it. Any other mode
 * reaches throw null, which raises a NullPointerException.
 */
package com.veldador.kirin;

import e.p.a.a;

import java.util.List;

public final class PermissionCallback<T> implements a {
    public final int mode;

    public PermissionCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void a(Object result) {
        switch (this.mode) {
            case 0:
                List grantedPermissions = (List) result;
                break;
            case 1:
                List deniedPermissions = (List) result;
                break;
            default:
                throw null;
        }

    }

    public static final PermissionCallback granted = new PermissionCallback<>(0);
    public static final PermissionCallback denied = new PermissionCallback<>(1);
}
