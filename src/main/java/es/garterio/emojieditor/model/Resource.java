/*
 * Immutable holder pairing a Status with optional data and a message; the factories set a message
 * only for error, leaving it null for success and loading.
 */
package es.garterio.emojieditor.model;

/**
 * A generic class that holds a value with its loading status.
 */
public class Resource<T> {

    public final Status status;

    public final T data;

    public final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<T>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<T>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<T>(Status.ERROR, data, msg);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a plain Resource, even
        // when all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Resource<?> resource = (Resource<?>) o;

        if (status != resource.status) {
            return false;
        }
        // Null-safe: two null messages count as equal, while null against non-null does not; data
        // below is compared the same way.
        if (message != null ? !message.equals(resource.message) : resource.message != null) {
            return false;
        }
        return data != null ? data.equals(resource.data) : resource.data == null;

    }

    @Override
    public int hashCode() {
        // Combines status, message and data with the multiplier 31, counting nulls as 0, and uses
        // the same three fields as equals so equal resources hash alike.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

}
