/*
 * Describes the seven-segment bean to builder tools: a display name, a short description and five
 * properties, of which the three colours are edited with ColorsEditor. Classes are looked up by
 * name through loadClass and cached in static fields. Each lookup happens only when its field is
 * still null.
 */
package sunw.demo.led;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class SevenSegmentBeanInfo extends SimpleBeanInfo
{
    public BeanDescriptor getBeanDescriptor()
    {
        BeanDescriptor result = new BeanDescriptor(myClass);
        result.setShortDescription("Seven Segment Display");
        result.setDisplayName("7 Segment");
        return result;
    }


    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // Each PropertyDescriptor finds the bean's get and set methods for the name and throws
            // IntrospectionException if they are missing.
            PropertyDescriptor onColor = new PropertyDescriptor("onColor", sevenSegmentClass != null ?
                                                                          sevenSegmentClass : (sevenSegmentClass = loadClass("sunw.demo.led.SevenSegment")));
            onColor.setPropertyEditorClass(colorsEditorClass != null ? colorsEditorClass : (colorsEditorClass = loadClass("sunw.demo.led.ColorsEditor")));
            PropertyDescriptor offColor = new PropertyDescriptor("offColor", sevenSegmentClass != null ?
                                                                           sevenSegmentClass : (sevenSegmentClass = loadClass("sunw.demo.led.SevenSegment")));
            offColor.setPropertyEditorClass(colorsEditorClass != null ? colorsEditorClass : (colorsEditorClass = loadClass("sunw.demo.led.ColorsEditor")));
            PropertyDescriptor bkColor = new PropertyDescriptor("bkColor", sevenSegmentClass != null ?
                                                                         sevenSegmentClass : (sevenSegmentClass = loadClass("sunw.demo.led.SevenSegment")));
            bkColor.setPropertyEditorClass(colorsEditorClass != null ? colorsEditorClass : (colorsEditorClass = loadClass("sunw.demo.led.ColorsEditor")));
            PropertyDescriptor digits = new PropertyDescriptor("digits", sevenSegmentClass != null ?
                                                                         sevenSegmentClass : (sevenSegmentClass = loadClass("sunw.demo.led.SevenSegment")));
            PropertyDescriptor value = new PropertyDescriptor("value", sevenSegmentClass != null ?
                                                                       sevenSegmentClass : (sevenSegmentClass = loadClass("sunw.demo.led.SevenSegment")));
            PropertyDescriptor[] pd = new PropertyDescriptor[] {onColor, offColor, bkColor, digits, value};
            return pd;
        }
        catch (Exception e)
        {
            System.err.println("CustomColorEditor: unexpected exception: " + e);
            // Null tells the introspector to work out the properties itself by reflection. A
            // NoClassDefFoundError from loadClass is an Error, not an Exception, so it passes this
            // catch.
            return null;
        }

    }

    /**
     * Static fields initialise in text order, so this runs first and fills sevenSegmentClass; that
     * field's later declaration has no initializer and keeps the value.
     */
    private final static Class myClass = (SevenSegmentBeanInfo.sevenSegmentClass != null ? SevenSegmentBeanInfo.sevenSegmentClass :
                                          (sevenSegmentClass = loadClass("sunw.demo.led.SevenSegment")));
    static Class sevenSegmentClass;

    static Class colorsEditorClass;

    /**
     * Turns a missing class into a NoClassDefFoundError, an unchecked error, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String clsName)
    {
        try
        {
            return Class.forName(clsName);
        }
        catch (ClassNotFoundException cns)
        {
            throw new NoClassDefFoundError(cns.getMessage());
        }
    }
}
