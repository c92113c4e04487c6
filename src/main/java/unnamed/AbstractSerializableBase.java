/*
 * Abstract base type that implements SerializableModel and adds no members of its own.
 */
package unnamed;

public abstract class AbstractSerializableBase implements SerializableModel {
}
