package es.garterio.emojieditor.model;

/**
 * Loading status of a {@link Resource}.
 */
public enum Status {
    /**
     * LOADING and ERROR can still carry data, since loading() and error() both accept it.
     */
    SUCCESS,
    ERROR,
    LOADING
}
