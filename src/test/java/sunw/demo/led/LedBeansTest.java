/*
 * Checks the LED beans through the paths a builder uses: the Introspector for BeanInfo and
 * descriptors, Beans.instantiate for creation, setters found by reflection, and paint into an
 * off-screen image. Drawing is checked for both bean classes by reading their dispValue and
 * decimalPos fields and sampling pixels. The other tests check the editor classes named by the
 * BeanInfo and round-trip a SevenSegment through serialization.
 */
package sunw.demo.led;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;

/** The beans as a builder joins them: BeanInfo through the Introspector, properties through it. */
public class LedBeansTest {

  static PropertyDescriptor property(Class<?> beanClass, String name) throws Exception {
    // No stop class is given here, so inherited properties are searched as well.
    BeanInfo info = Introspector.getBeanInfo(beanClass);
    for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
      if (pd.getName().equals(name)) return pd;
    }
    throw new AssertionError("no property " + name);
  }

  static Component create(Class<?> beanClass, float value, int digits) throws Exception {
    Component bean = (Component) Beans.instantiate(null, beanClass.getName());
    // The setters are invoked with a boxed float and int, which reflection unboxes to the setters'
    // parameter types.
    property(beanClass, "value").getWriteMethod().invoke(bean, value);
    property(beanClass, "digits").getWriteMethod().invoke(bean, digits);
    return bean;
  }

  static BufferedImage paint(Component bean) {
    BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
    // The bean is sized to match the image, because every pixel position in the assertions assumes
    // 200x100.
    bean.setSize(200, 100);
    Graphics gfx = image.getGraphics();
    bean.paint(gfx);
    gfx.dispose();
    return image;
  }

  /** 12.5 on 4 digits at 200x100: cell 0 blank, cell 1 shows "1", point after cell 2. */
  static void assertDrawsValue(Class<?> beanClass) throws Exception {
    Component bean = create(beanClass, 12.5f, 4);
    BufferedImage image = paint(bean);
    // The 10 fills the unused leading cell, so 12.5 sits right-aligned in the four cells.
    assertArrayEquals(new byte[] {10, 1, 2, 5}, (byte[]) field(bean, "dispValue"));
    assertEquals(2, field(bean, "decimalPos"));
    // Top segment of the blank cell is off; upper right segment of the "1" is on.
    assertEquals(new Color(128, 0, 0).getRGB(), image.getRGB(25, 9));
    assertEquals(new Color(255, 0, 0).getRGB(), image.getRGB(93, 30));

    bean = create(beanClass, 123.45f, 4);
    paint(bean);
    // With more digits than cells, only the first four are kept and the 5 is dropped.
    assertArrayEquals(new byte[] {1, 2, 3, 4}, (byte[]) field(bean, "dispValue"));

    // A minus sign lights only the middle segment of its cell; an exponent is written out.
    bean = create(beanClass, -1.5f, 4);
    image = paint(bean);
    // Here 10 is the blank cell and 11 is the minus, placed just before the first digit.
    assertArrayEquals(new byte[] {10, 11, 1, 5}, (byte[]) field(bean, "dispValue"));
    assertEquals(new Color(255, 0, 0).getRGB(), image.getRGB(75, 50));
    assertEquals(new Color(128, 0, 0).getRGB(), image.getRGB(75, 9));
    bean = create(beanClass, 1e10f, 4);
    paint(bean);
    assertArrayEquals(new byte[] {1, 0, 0, 0}, (byte[]) field(bean, "dispValue"));
    // 1e10 shows as a 1 followed by three zeros, with decimalPos -1 in place of a cell index.
    assertEquals(-1, field(bean, "decimalPos"));
  }

  static Object field(Component bean, String name) throws Exception {
    // The field is read by reflection without setAccessible, so it must be reachable from this
    // package.
    return bean.getClass().getDeclaredField(name).get(bean);
  }

  @Test
  public void sevenSegmentDrawsItsValue() throws Exception {
    assertDrawsValue(SevenSegment.class);
  }

  @Test
  public void testBeanDrawsItsValue() throws Exception {
    assertDrawsValue(sunw.demo.led.Test.class);
  }

  @Test
  public void beanInfosNameTheirBeansAndGiveColoursTheColorsEditor() throws Exception {
    for (Class<?> beanClass : new Class<?>[] {SevenSegment.class, sunw.demo.led.Test.class}) {
      BeanInfo info = Introspector.getBeanInfo(beanClass);
      assertEquals(beanClass, info.getBeanDescriptor().getBeanClass());
      for (String name : new String[] {"onColor", "offColor", "bkColor"}) {
        // Each colour property must name ColorsEditor, while digits names no editor and so gives
        // null.
        assertEquals(ColorsEditor.class, property(beanClass, name).getPropertyEditorClass());
      }
      assertNull(property(beanClass, "digits").getPropertyEditorClass());
    }
  }

  @Test
  public void sevenSegmentReadBackFromItsSavedFormPaints() throws Exception {
    Component bean = create(SevenSegment.class, 12.5f, 4);
    // A colour other than the default is set so that the read-back can show the value survived.
    property(SevenSegment.class, "onColor").getWriteMethod().invoke(bean, Color.green);
    ByteArrayOutputStream saved = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(saved)) {
      out.writeObject(bean);
    }
    SevenSegment read;
    try (ObjectInputStream in =
        new ObjectInputStream(new ByteArrayInputStream(saved.toByteArray()))) {
      read = (SevenSegment) in.readObject();
    }
    assertEquals(12.5f, read.getValue(), 0f);
    assertEquals(4, read.getDigits());
    assertEquals(Color.green, read.getOnColor());
    // The off colour was never set, so it comes back as the default dark red (128,0,0).
    assertEquals(new Color(128, 0, 0), read.getOffColor());
    // Painting the read-back bean shows it draws with its restored state: the lit segment at
    // (93,30) is green.
    assertEquals(Color.green.getRGB(), paint(read).getRGB(93, 30));
  }
}
