// Stands in for MaterialScrollBar's INameableAdapter (com.turingtechnologies.materialscrollbar, not served).
package com.turingtechnologies.materialscrollbar;

/**
 * An adapter that names the letter a scroll bar shows for an element.
 */
public interface INameableAdapter {
    Character getCharacterForElement(int element);
}
