/*
 * Scans the compiled binding classes in this package from the classpath directories, maps each
 * class name to a layout name and inflates that layout. It then checks that bind(), getRoot() and,
 * where present, inflate() agree with that layout. Failures are collected so that one run lists
 * every broken binding. Two smaller tests pin styleable indexes and check that server error codes
 * resolve to strings.
 */
package com.fenvidor.netsfere.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.fenvidor.netsfere.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every binding class in the build binds the layout that src/main/res gives it. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

  /**
   * Lists the class files in this package's directories on the classpath; jar entries are skipped,
   * and the TreeSet dedupes names and sorts them into a stable order.
   */
  private static List<Class<?>> bindingClasses() throws Exception {
    TreeSet<String> names = new TreeSet<>();
    String pkg = BindingInflateTest.class.getPackage().getName();
    Enumeration<URL> dirs = BindingInflateTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
    while (dirs.hasMoreElements()) {
      URL url = dirs.nextElement();
      if (!"file".equals(url.getProtocol())) {
        continue;
      }
      String[] files = new File(url.toURI()).list();
      for (String f : files == null ? new String[0] : files) {
        // Nested and synthetic classes have $ in their file names and are left out.
        if (f.endsWith("Binding.class") && !f.contains("$")) {
          names.add(pkg + "." + f.substring(0, f.length() - ".class".length()));
        }
      }
    }
    List<Class<?>> classes = new ArrayList<>();
    for (String name : names) {
      classes.add(Class.forName(name));
    }
    return classes;
  }

  /** ActivityAboutBinding -> activity_about, the rule the inflating binding classes follow. */
  private static String layoutName(Class<?> bindingClass) {
    String base = bindingClass.getSimpleName().replaceAll("Binding$", "");
    // Puts an underscore before every capital except the first, then lowercases: ActivityAbout ->
    // Activity_About -> activity_about; digits stay attached to their word.
    return base.replaceAll("(?<!^)([A-Z])", "_$1").toLowerCase();
  }

  private static Method method(Class<?> c, String name, Class<?>... params) {
    try {
      return c.getMethod(name, params);
    } catch (NoSuchMethodException e) {
      return null; // include targets offer only bind()
    }
  }

  @Test
  public void everyBindingBindsItsInflatedLayout() throws Exception {
    // Inflated with the app theme so that theme attributes used in the layouts resolve.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    // The inflater is cloned so that the factory set below applies only to this copy and not to
    // the inflater shared through the context.
    LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
    // a <fragment> is added by the activity's fragment manager, which a plain context lacks; it holds no bound view
    inflater.setFactory2(new LayoutInflater.Factory2() {
      @Override
      public View onCreateView(View parent, String name, Context viewContext, AttributeSet attrs) {
        // Returning null lets the inflater build every other tag in the usual way.
        return "fragment".equals(name) ? new FrameLayout(viewContext) : null;
      }

      @Override
      public View onCreateView(String name, Context viewContext, AttributeSet attrs) {
        return onCreateView(null, name, viewContext, attrs);
      }
    });
    Resources res = context.getResources();
    List<Class<?>> classes = bindingClasses();
    // Guards against a scan that finds nothing, which would let the loop pass without checking
    // anything.
    assertTrue("binding classes found: " + classes.size(), classes.size() > 100);
    List<String> failures = new ArrayList<>();
    for (Class<?> c : classes) {
      try {
        // getIdentifier returns 0 when there is no such layout; the assertion below turns that
        // into a listed failure.
        int layout = res.getIdentifier(layoutName(c), "layout", context.getPackageName());
        assertTrue("no layout " + layoutName(c), layout != 0);
        // Inflated against a parent for its layout params but not attached, so the root is the
        // layout's own top view.
        View root = inflater.inflate(layout, new FrameLayout(context), false);
        Object binding = c.getMethod("bind", View.class).invoke(null, root);
        assertNotNull(binding);
        // Classes without getRoot get null here and skip the root check.
        Method getRoot = method(c, "getRoot");
        if (getRoot != null) {
          assertEquals(root, getRoot.invoke(binding));
        }
        Method inflate = method(c, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        if (inflate != null) {
          // the class's own inflate() must name the same layout and attach it on request
          FrameLayout parent = new FrameLayout(context);
          // With attachToParent true the new root goes into the parent, so exactly one child
          // proves that inflate() attached it.
          assertNotNull(inflate.invoke(null, inflater, parent, true));
          assertEquals(1, parent.getChildCount());
        }
      } catch (InvocationTargetException e) {
        // Reflection wraps the exception thrown by the binding; its cause is what gets reported.
        failures.add(c.getSimpleName() + ": " + e.getCause());
      } catch (Throwable t) {
        failures.add(c.getSimpleName() + ": " + t);
      }
    }
    assertTrue(failures.size() + " of " + classes.size() + " failed:\n" + String.join("\n", failures),
        failures.isEmpty());
  }

  @Test
  public void pickerStyleablesKeepTheIndexesTheirViewsRead() {
    // SingleChoicePicker reads index 0 as the entries array and 1 as the label; DateTimePicker 0 as the label.
    assertEquals(android.R.attr.entries, R.styleable.SingleChoicePicker[0]);
    assertEquals(R.attr.label, R.styleable.SingleChoicePicker[1]);
    assertEquals(R.attr.label, R.styleable.DateTimePicker[0]);
  }

  @Test
  public void serverErrorCodesResolveToStrings() {
    Context context = RuntimeEnvironment.getApplication();
    // Each code must exist as a string resource name and resolve to non-empty text.
    for (String code : new String[] {"TooOld", "NotAut", "InvLog", "SrvErr", "DupAcc", "ExpRstCode", "NoAdfsGroupMatch"}) {
      int id = context.getResources().getIdentifier(code, "string", context.getPackageName());
      assertTrue(code, id != 0);
      assertTrue(code, context.getString(id).length() > 0);
    }
  }
}
