/*
 * Has no methods; it can be implemented only as a type marker.
 */
package unnamed;

public interface PlatformListener {
}
