package unnamed;

import java.io.Serializable;

/**
 * LazyValue — inicialização tardia.
 *
 * <p>O inicializador é executado na primeira chamada a {@link #getValue()}; depois o
 * valor resultante é fixado e o inicializador é descartado (set para null).</p>
 */
public final class LazyValue implements Serializable {

    /** Inicializador; descartado após o primeiro uso. */
    public Function0 initializer;

    /** Valor em cache, ou o marcador de valor não inicializado. */
    public volatile Object value;

    /** Objeto de sincronização. */
    public final Object lock;

    /** Construtor — armazena o inicializador e define o marcador inicial. */
    public LazyValue(Function0 initializer) {
        super();
        this.initializer = initializer;
        this.value = Markers.UNINITIALIZED_VALUE;
        this.lock = this;
    }

    /**
     * Obtém o valor, inicializando na primeira chamada (se necessário).
     */
    public final Object getValue() {
        Object v = this.value;
        // Fast path — valor já computado anteriormente
        if (v != Markers.UNINITIALIZED_VALUE) {
            return v;
        }

        Object result;
        synchronized (this.lock) {
            // Double-check dentro do bloco synchronized
            result = this.value;
            if (result == Markers.UNINITIALIZED_VALUE) {
                // Slow path — primeira chamada, executa o inicializador
                Function0 initializerCopy = this.initializer;
                Preconditions2.checkNotNull(initializerCopy);
                result = initializerCopy.invoke();
                // Publica e descarta o inicializador
                this.value = result;
                this.initializer = null;
            }
        }
        return result;
    }

    /** Retorna o valor atual ou uma mensagem padrão se não inicializado. */
    @Override
    public final String toString() {
        return this.value != Markers.UNINITIALIZED_VALUE
                ? String.valueOf(getValue())
                : "Lazy value not initialized yet.";
    }
}
