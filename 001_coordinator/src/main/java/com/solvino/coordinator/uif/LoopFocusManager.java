/*
 * Moves keyboard focus around registered loops of components when Tab or Shift+Tab is pressed.
 * processKeyEvent picks a direction, the get methods find the next or previous enabled member of
 * the loop that holds the focused component, wrapping around, and obtainFocus hands focus to it.
 * Loops are kept in a Hashtable under keys the caller chooses, and they can be added or removed at
 * any time.
 */
package com.solvino.coordinator.uif;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.FocusManager;
import javax.swing.JComponent;

public class LoopFocusManager extends FocusManager {
    /**
     * Each value is an array of components forming one cycle; a later addLoop with the same key
     * replaces it.
     */
    private Hashtable table = new Hashtable(); 

    public LoopFocusManager() {
    }

    public void addLoop(Object key, Component elements[]) {
        table.put(key, elements);
    }

    public void focusNextComponent(Component aComponent) {
        obtainFocus(getNextFor(aComponent));
    }

    public void focusPreviousComponent(Component aComponent) {
        obtainFocus(getPreviousFor(aComponent));
    }

    public int getLoopCount(){
        return table.size();
    }

    private Component getNextFor(Component starting) {
        // If the component is in no loop, its ancestors are tried in turn, so focus on a nested
        // child still moves relative to the loop member that contains it; null results when
        // nothing matches.
        while (starting != null) {
            Iterator loops = table.values().iterator();
            while(loops.hasNext()){
                // When a component is in several loops, the array that the Hashtable enumeration
                // yields first decides.
                Component elements[] = (Component[]) loops.next();
                for(int i = 0; i < elements.length; i++){
                    if(elements[i] == starting){
                        for(int j = i + 1; j < elements.length; j++){
                            // Searches forward past the current element, then wraps from the
                            // start; e.g. in loop a, b, c with b disabled, a moves to c and c
                            // moves to a.
                            if(elements[j].isEnabled()){
                                return elements[j];
                            }
                        }
                        for(int j = 0; j < i; j++){
                            if(elements[j].isEnabled()){
                                return elements[j];
                            }
                        }
                        // With no other enabled member, focus stays on the current component.
                        return elements[i];
                    }
                }
            }
            starting = starting.getParent();
        }
        return null;
    }

    private Component getPreviousFor(Component starting) {
        while (starting != null) {
            Iterator loops = table.values().iterator();
            while(loops.hasNext()){
                Component elements[] = (Component[]) loops.next();
                for(int i = 0; i < elements.length; i++){
                    if(elements[i] == starting){
                        // Mirrors getNextFor backwards: from a in a, b, c the first scan finds
                        // nothing and the wrap-around scan returns c.
                        for(int j = i - 1; j >=0; j--){
                            if(elements[j].isEnabled()){
                                return elements[j];
                            }
                        }
                        for(int j = elements.length - 1; j > i; j--){
                            if(elements[j].isEnabled()){
                                return elements[j];
                            }
                        }
                        return elements[i];
                    }
                }
            }
            starting = starting.getParent();
        }
        return null;
   }

   private void obtainFocus(Component candidate) {
        if (candidate != null) {
            if (candidate instanceof JComponent)
                ((JComponent)candidate).grabFocus();
            else
                candidate.requestFocus();
        }
    }

    public void processKeyEvent(Component focusedComponent, KeyEvent anEvent) {
        if (anEvent.getKeyCode() != KeyEvent.VK_TAB && anEvent.getKeyChar() != '\t')
            return;
        // Every Tab event is consumed, including release and typed events, but only the press
        // moves focus, so one keystroke moves focus once.
        anEvent.consume();
        if (anEvent.getID() != KeyEvent.KEY_PRESSED) {
            return;
        }
        // With Shift held focus moves backwards, otherwise forwards.
        if ((anEvent.getModifiers() & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK)
            focusPreviousComponent(focusedComponent);
        else
            focusNextComponent(focusedComponent);
    }
    public void removeLoop(Object key){
        table.remove(key);
    }

}
