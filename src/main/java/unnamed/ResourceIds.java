/*
 * Holds a one-element array of style attribute resource ids.
 */
package unnamed;

public abstract class ResourceIds {
   public static final int[] styleAttrs = new int[]{2130903362};
}
