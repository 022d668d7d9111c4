package com.solvino.coordinator.utilities;

import com.solvino.coordinator.CoordinatedObject;

/**
 * A simple counting semaphore implemented as a CoordinatedObject
 * subclass with custom behavior.
 */
public class CoordinatedSemaphore extends CoordinatedObject {
// This class implements its internal state in the form of a counter.
private transient int count = 0;
// Instances always create their lock as a new on-the-fly instance of Object.
private transient Object lock = new Object();
/**
 * Decrement the semaphore. While the count is below 1, the calling thread
 * blocks until the count returns to positive.
 */
public void pause() {
	Pragma_alwaysForward();
	synchronized (lock) {
		// The count is re-tested after every wake-up, because notifyAll wakes all waiters and only
		// one may take the count. An interrupt does not end the wait.
		while (count <= 0) {
			try {
				lock.wait();
			} catch (InterruptedException e) {
			}
		}
		count--;
	}
}
/**
 * Increment the semaphore. Waiting threads are woken so one of them may proceed.
 */
public void proceed() {
	Pragma_alwaysForward();
	synchronized (lock) {
		count++;
		// All waiters are woken; each one re-checks count itself.
		lock.notifyAll();
	}
}
}
