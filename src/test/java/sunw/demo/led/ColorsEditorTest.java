/*
 * Drives the colour editor the way a builder would: the editor comes from the onColor descriptor,
 * a listener copies each new value into a SevenSegment, and the custom panel is shown in a Frame.
 * Palette presses and slider changes are sent on the event thread. Each one is then checked
 * against the editor's value, the listener's record and the bean.
 */
package sunw.demo.led;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The colour editor as a builder opens it: from the property, its custom editor in a Frame. */
public class ColorsEditorTest {

  /**
   * invokeAndWait returns only after the press has been handled, so the assertions that follow see
   * its effect.
   */
  static void press(CustomColor.ColorCanvas canvas, int x, int y) throws Exception {
    EventQueue.invokeAndWait(() -> canvas.dispatchEvent(new MouseEvent(canvas,
        MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false)));
  }

  @Test
  public void paletteAndSlidersSetTheValueAndReachTheListeners() throws Exception {
    SevenSegment bean = new SevenSegment();
    PropertyDescriptor onColor = LedBeansTest.property(SevenSegment.class, "onColor");
    PropertyEditor editor = onColor.createPropertyEditor(bean);
    // The value must be set before getCustomEditor, because that call starts its pick from the
    // editor's current value.
    editor.setValue(bean.getOnColor());
    List<Object> heard = new ArrayList<>();
    editor.addPropertyChangeListener(e -> {
      heard.add(editor.getValue());
      try {
        onColor.getWriteMethod().invoke(bean, editor.getValue());
      } catch (ReflectiveOperationException x) {
        throw new AssertionError(x);
      }
    });
    CustomColor panel = (CustomColor) editor.getCustomEditor();
    Frame frame = new Frame("onColor");
    try {
      EventQueue.invokeAndWait(() -> {
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
      });
      long end = System.currentTimeMillis() + 10000;
      while (panel.colorCanvas.rect == null && System.currentTimeMillis() < end) Thread.sleep(20);

      // Row 1, column 2 is yellow.
      press(panel.colorCanvas, 95, 50);
      Color yellow = new Color(255, 255, 0);
      assertEquals(yellow, editor.getValue());
      assertEquals(List.of(yellow), heard);
      assertEquals(yellow, bean.getOnColor());

      // The margin left of the first column is no swatch.
      press(panel.colorCanvas, 5, 50);
      assertEquals(yellow, editor.getValue());
      assertEquals(1, heard.size());

      EventQueue.invokeAndWait(() -> {
        panel.s1.setValue(10);
        panel.s2.setValue(20);
        panel.s3.setValue(30);
        // Scrollbar.setValue sends no AdjustmentEvent, so one is dispatched by hand to make the
        // panel read all three slider values.
        panel.s3.dispatchEvent(new AdjustmentEvent(panel.s3,
            AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 30));
      });
      assertEquals(new Color(10, 20, 30), editor.getValue());
      assertEquals(new Color(10, 20, 30), bean.getOnColor());
    } finally {
      EventQueue.invokeAndWait(frame::dispose);
    }
  }
}
