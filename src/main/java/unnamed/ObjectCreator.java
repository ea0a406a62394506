package unnamed;

public interface ObjectCreator {
    Object createInstance();
}
