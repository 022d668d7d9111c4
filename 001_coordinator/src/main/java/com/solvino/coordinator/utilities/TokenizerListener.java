/*
 * Receives each finished line and each finished comment from Tokenizer.
 */
package com.solvino.coordinator.utilities;

public interface TokenizerListener {
    public void lineRead(String line);
    public void commentRead(String comment, boolean commentIsStandalone);
}
