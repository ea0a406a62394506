package unnamed;

/** Its class loader is the one that looks up platform classes. */
public final class ClassLoaderProvider {
}
