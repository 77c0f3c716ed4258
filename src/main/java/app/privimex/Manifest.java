/*
 * Holds the app's cloud-to-device messaging permission name as a string constant.
 */
package app.privimex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "privimex.app.permission.C2D_MESSAGE";
  }
}
