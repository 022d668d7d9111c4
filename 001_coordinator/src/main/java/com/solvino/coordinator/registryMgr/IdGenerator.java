package com.solvino.coordinator.registryMgr;

/**
 * next() is expected to move the series on with every call.
 */
public interface IdGenerator {
/**
 * Answer the next integer in a series.
 */
int next();
}
