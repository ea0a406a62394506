package unnamed;

public interface ErrorLogger {
}
