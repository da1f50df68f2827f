/*
 * Acts as the bean property editor for a Color: it holds the current value, hands out a
 * CustomColor panel as its custom editor and relays each pick from that panel to registered
 * listeners. The panel and editor share the one-element pickedColor array, so getCustomEditor must
 * run before firePropertyChangeMethod. The editor paints only a prompt, never the colour itself.
 */
package sunw.demo.led;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

public class ColorsEditor implements PropertyEditor {
    Color selectedColor;
    Color pickedColor[];

    public void setValue(Object arg) {
        selectedColor = (Color) arg;
        System.out.println("setValue()" + selectedColor);
    }

    public Object getValue() {
        System.out.println("getValue()" + selectedColor);
        return selectedColor;
    }

    public void setAsText(String text) {
        System.out.println("setAsText" + text);
    }

    public String getAsText() {
        System.out.println("getAsText");
        // Needs setValue to have run first, as selectedColor starts null.
        return selectedColor.toString();
    }

    public String[] getTags() {
        System.out.println("getTags");
        // Null tells the caller there is no fixed set of text tags.
        return null;
    }

    public boolean supportsCustomEditor() {
        System.out.println("supportsCustomEditor");
        return true;
    }

    public Component getCustomEditor() {
        System.out.println("getCustomEditor");
        // Picks are written into element 0 of this one-element array; firePropertyChangeMethod
        // copies them into selectedColor.
        pickedColor = new Color[] {selectedColor};
        return new CustomColor(this, pickedColor);
    }

    /**
     * Called by CustomColor on each colour change: takes the pick as the value and tells the
     * listeners.
     */
    void firePropertyChangeMethod() {
        System.out.println("firePropertyChangeMethod" + pickedColor[0]);
        Color oldColor = selectedColor;
        selectedColor = pickedColor[0];
        // The null name marks an unspecified change; PropertyChangeSupport sends nothing when old
        // and new are equal and non-null.
        listeners.firePropertyChange(null, oldColor, selectedColor);
    }

    public boolean isPaintable() {
        System.out.println("isPaintable");
        return true;
    }

    public void paintValue(Graphics gfx, Rectangle box) {
        System.out.println("paintValue");
        gfx.setClip(box);
        // The text is offset 5 and 15 px so it sits inside the clip box's top-left corner.
        gfx.drawString("Click to edit...", box.x + 5, box.y + 15);
    }

    public String getJavaInitializationString() {
        System.out.println("getJavaInitializationString");
        // Always black, whatever the current value.
        return "new Color(0,0,0)";
    }

    /**
     * The following code supports adding and removing property change listeners.
     */

    protected PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        System.out.println("addPropertyChangeListener");
        listeners.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        System.out.println("removePropertyChangeListener");
        listeners.removePropertyChangeListener(l);
    }
}
