/*
 * Describes the Test bean to bean tools with a descriptor and five properties. The three colors
 * are edited with ColorsEditor, while digits and value get default editors. Class objects are
 * looked up by name once and cached in testClass and colorsEditorClass.
 */
package sunw.demo.led;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** BeanInfo for Test that uses ColorsEditor for its color properties. */

public class TestBeanInfo extends SimpleBeanInfo {

    /**
     * testClass is declared below but is still null when this initializer runs, so the lookup
     * happens here and fills the cache.
     */
    private static final Class myClass =
    TestBeanInfo.testClass != null ? TestBeanInfo.testClass : (TestBeanInfo.testClass = classForName("sunw.demo.led.Test"));

    public BeanDescriptor getBeanDescriptor() {
	System.out.println("in getBeanDescriptor for color editor");
	BeanDescriptor bd = new BeanDescriptor(myClass);
	bd.setShortDescription("ColorsEditor");
	bd.setDisplayName("Color Editor");
	return bd;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
	try {

	    System.out.println("in getPropertyDescriptors for color editor");
	    
	    // Each descriptor looks for Test's getter and setter for the name and throws
	    // IntrospectionException if none fit, which the catch below handles.
	    PropertyDescriptor onColor = new PropertyDescriptor(
		"onColor",
		testClass != null ? testClass : (testClass = classForName("sunw.demo.led.Test"))
		);
	    onColor.setPropertyEditorClass( colorsEditorClass != null
		? colorsEditorClass
		: (colorsEditorClass = classForName("sunw.demo.led.ColorsEditor")));
	    PropertyDescriptor offColor = new PropertyDescriptor(
		"offColor",
		testClass != null ? testClass : (testClass = classForName("sunw.demo.led.Test"))
		);
	    offColor.setPropertyEditorClass( colorsEditorClass != null
		? colorsEditorClass
		: (colorsEditorClass = classForName("sunw.demo.led.ColorsEditor")));
	    PropertyDescriptor bkColor = new PropertyDescriptor(
		"bkColor",
		testClass != null ? testClass : (testClass = classForName("sunw.demo.led.Test"))
		);
	    bkColor.setPropertyEditorClass( colorsEditorClass != null
		? colorsEditorClass
		: (colorsEditorClass = classForName("sunw.demo.led.ColorsEditor")));
	    PropertyDescriptor digits = new PropertyDescriptor(
		"digits",
		testClass != null ? testClass : (testClass = classForName("sunw.demo.led.Test"))
		);
	    PropertyDescriptor value = new PropertyDescriptor(
		"value",
		testClass != null ? testClass : (testClass = classForName("sunw.demo.led.Test"))
		);
	    PropertyDescriptor[] rv = { onColor, offColor, bkColor, digits, value };
	    return rv;
	} catch (Exception e) {
	    System.err.println("CustomColorEditor: unexpected exception: " + e);
	    // Returning null makes the introspector analyze Test itself, so the ColorsEditor
	    // assignments are dropped.
	    return null;
	}
    }
    // Lazily resolved class references
    static Class testClass;
    static Class colorsEditorClass;
    /**
     * A missing class becomes NoClassDefFoundError, an Error that getPropertyDescriptors' catch of
     * Exception does not stop.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException x) {
	    throw new NoClassDefFoundError(x.getMessage());
	}
    }
}
