package com.solvino.coordinator.utilities;

/**
 * Semaphore is a counter decremented on {@link #pause} and incremented on {@link #proceed}.
 *
 * <p>{@link #pause} blocks while the counter is not positive.
 *
 */
public class Semaphore {
	/**
	 * The count may be made negative through the constructor or setCount; pause then blocks until
	 * proceed brings it above zero.
	 */
	private int count = 0;

/**
 * Initializes counter to zero, {@link #proceed} must be used
 * to increase counter first.
 * To create true semaphore use {@link #Semaphore(int)} with
 * <i>initCount == 1</i>.
 *
 * @see #Semaphore(int)
 */
public Semaphore() {
	count = 0;
}

/**
 * Init counter.
 *
 * @param initCount initial counter
 */
public Semaphore(int initCount) {
	count = initCount;
}

/**
 * Wait until the counter is positive, then decrement it.
 *
 * <p>For a simple semaphore, create it with {@link #Semaphore(int)}, <i>initCount == 1</i>, call
 * {@link #pause} before using a pool resource and then call
 * {@link #proceed} after finished on a resource.
 */
synchronized public void pause() {
	while (count <= 0) {
		// Interrupts are ignored, so pause returns only after it has taken a count.
		try { wait(); } catch (InterruptedException ignore) {}
	}
	count--;
}

/**
 * Increase counter by one and notify waiting objects.
 */
synchronized public void proceed() {
	count++;
	// Every waiter wakes and rechecks, and only as many pass as the count allows.
	notifyAll();
}

/**
 * Set counter to specified <code>value</code>.
 *
 * <em>Note</em>
 * that this feature should be used carefully.
 *
 * @param value new value of counter
 * @see #pause
 */
synchronized public void setCount(int value) {
	count = value;
	// Only a positive value can release a waiter, so no one is woken otherwise.
	if (count > 0) notifyAll();
}

}
