/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package galranix.navitech;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "galranix.navitech.permission.C2D_MESSAGE";
    }
}
