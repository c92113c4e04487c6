/*
 * A checked exception type that declares no fields or constructors of its own, so callers must
 * catch or declare it.
 */
package es.garterio.emojieditor.api.v1;

public class ApiException extends Exception {}
