/*
 * Hosts one bean the way a builder would, using command-line arguments: the bean class name comes
 * first, the save file comes last, and name=text pairs go between them. It reads the BeanInfo,
 * then reads the bean back from the file if the file exists, or instantiates it otherwise. It
 * applies each pair through an editor for the property's type and shows the bean in a Frame. Each
 * property whose editor offers a custom editor gets its own Frame, whose changes are written into
 * the bean and repaint it. Closing the bean's Frame serializes the bean to the file and exits.
 */
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Does a bean builder's part for one bean: reads its BeanInfo, creates it or reads it back from
 * its saved form, sets properties from name=text arguments, shows it and the custom editors of its
 * properties, and saves it when its Frame is closed.
 *
 * Usage: java -cp target/led-1.0.jar example/BeanHost.java bean.Class [name=text ...] file.ser
 */
public class BeanHost {

  public static void main(String args[]) throws Exception {
    Class<?> beanClass = Class.forName(args[0]);
    File file = new File(args[args.length-1]);
    // Using the superclass as the stop class keeps to the properties the bean class adds itself,
    // so inherited ones are neither listed nor shown.
    BeanInfo info = Introspector.getBeanInfo(beanClass, beanClass.getSuperclass());
    System.out.println(info.getBeanDescriptor().getDisplayName());
    for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
      System.out.println("  " + pd.getName() + ": " + pd.getPropertyEditorClass());
    }

    Object bean;
    // The saved bean is read before the arguments are applied, so arguments override its stored
    // values.
    if (file.exists()) {
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
        bean = in.readObject();
      }
    }
    else bean = Beans.instantiate(null, beanClass.getName());

    for (int i=1;i<args.length-1;i++) {
      // The limit of 2 splits on the first '=' only, so "label=a=b" gives the name label and the
      // text "a=b".
      String nameText[] = args[i].split("=", 2);
      PropertyDescriptor pd = property(info, nameText[0]);
      // The editor is looked up by the property's type, not taken from the descriptor, so the text
      // is parsed by the type's registered editor.
      PropertyEditor editor = PropertyEditorManager.findEditor(pd.getPropertyType());
      editor.setAsText(nameText[1]);
      pd.getWriteMethod().invoke(bean, editor.getValue());
    }
    for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
      System.out.println(pd.getName() + " = " + pd.getReadMethod().invoke(bean));
    }

    Component component = (Component) bean;
    Frame frame = new Frame(info.getBeanDescriptor().getDisplayName());
    frame.add(component);
    frame.pack();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // This is the only place the bean is saved, so the file is written only when this Frame
        // closes; a failed write is printed and the exit still happens.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
          out.writeObject(bean);
        } catch (Exception x) {
          x.printStackTrace();
        }
        System.exit(0);
      }
    });
    frame.setVisible(true);

    for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
      PropertyEditor editor = pd.createPropertyEditor(bean);
      if (editor == null || !editor.supportsCustomEditor()) continue;
      editor.setValue(pd.getReadMethod().invoke(bean));
      editor.addPropertyChangeListener(e -> {
        try {
          pd.getWriteMethod().invoke(bean, editor.getValue());
        } catch (Exception x) {
          x.printStackTrace();
        }
        component.repaint();
        System.out.println(pd.getName() + " = " + editor.getValue());
      });
      Frame editorFrame = new Frame(pd.getName());
      editorFrame.add(editor.getCustomEditor());
      editorFrame.pack();
      editorFrame.setVisible(true);
    }
  }

  static PropertyDescriptor property(BeanInfo info, String name) {
    for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
      if (pd.getName().equals(name)) return pd;
    }
    throw new IllegalArgumentException("no property " + name);
  }
}
