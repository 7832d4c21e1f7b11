/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a compile-time constant that code can
 * reference.
 */
package waveinfo.likes;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="waveinfo.likes.permission.C2D_MESSAGE";
  }
}
