package livedata.consumer;

/**
 * Receives one value: a dialog's way of telling its opener that it was confirmed.
 */
public interface Consumer<T> {
    void accept(T value);
}
