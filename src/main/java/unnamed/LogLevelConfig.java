/*
 * Getter and setter pairs for a log level and an alert level.
 */
package unnamed;

public interface LogLevelConfig {
    public LogLevel getAlertLevel();

    public LogLevel getLogLevel();

    public void setAlertLevel(LogLevel level);

    public void setLogLevel(LogLevel level);
}
