/*
 * Checks, under Robolectric, that every ButterKnife binding class finds its views when it runs
 * against a layout the app itself ties to its target. The test first lists every class under
 * target/classes. It then runs each concrete adapter's onCreateViewHolder, so holders an adapter
 * builds are verified there and skipped later. Every remaining binding goes through check, which
 * collects concrete targets, asks layoutsOf for candidate layouts, inflates them into a shared
 * parent and calls the binding constructor until one succeeds. Failures build up in a map sorted
 * by key and are reported together by the final assertion. The host activity and parent must exist
 * before any helper runs, because inject, layoutConstants and check all use them.
 */
package com.lorbevia.mangoshow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.data.db.AppDatabase;
import com.lorbevia.mangoshow.data.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.assertTrue;

/**
 * Each ButterKnife binding of the app (every compiled *_ViewBinding) runs against the layout its
 * target inflates, and finds every view it requires with the class it casts to. The layout comes
 * from the app's own code: getLayoutId() for activities and fragments (abstract targets through
 * each concrete subclass), onCreateViewHolder for the holders an adapter creates, and otherwise
 * the layout ids compiled into the target class itself (dialogs, popups, views), or into the
 * classes that create it (HeadViewHolder: UserInfoActivity); any of those may be the one.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    /** The one special case: nothing creates this popup and its code names no layout (jobs.md RK2). */
    private static final Set<String> NO_LAYOUT = Set.of("com.lorbevia.mangoshow.ui.rank.popw.SelectRankCountryPopw");
    /**
     * Failure text keyed by class name, or by adapter name plus view type; the TreeMap sorts the
     * report, and a later put under the same key replaces the earlier text.
     */
    private final Map<String, String> failures = new TreeMap<>();
    /**
     * Holder classes already handled through their adapter; the main loop skips their bindings, so
     * they are not checked a second time against a layout guessed from constants.
     */
    private final Set<Class<?>> madeByAdapters = new LinkedHashSet<>();
    /**
     * Themed activity that every inflation, field injection and resource lookup goes through; it
     * is set at the start of the test.
     */
    private AppCompatActivity host;
    /**
     * Parent passed to inflate with attachToRoot false, so root layout params resolve without the
     * views being added to it.
     */
    private FrameLayout parent;
    /**
     * Every class loaded from target/classes, sorted by name; check and layoutsOf scan it for
     * subclasses and for classes that name a target.
     */
    private List<Class<?>> classes;

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the activity, so inflated views resolve
        // attributes from the app theme.
        controller.get().setTheme(R.style.AppTheme);
        host = controller.setup().get();
        parent = new FrameLayout(host);
        // Logged in, as the screens expect (LiveNotifyView in fragment_live reads the user's uid).
        User user = new User();
        user.setUid(1);
        AppDatabase.getInstance().getUserDao().insertAll(new User[]{user});
        // Resolved relative to the working directory the test runs in.
        Path root = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(root.resolve("com/lorbevia/mangoshow"))) {
            List<String> names = files.map(p -> root.relativize(p).toString()).filter(p -> p.endsWith(".class"))
                    .map(p -> p.substring(0, p.length() - 6).replace('/', '.')).sorted().collect(Collectors.toList());
            classes = new ArrayList<>();
            for (String name : names) {
                // Loaded without initialization, so listing a class does not run its static
                // initializer.
                classes.add(Class.forName(name, false, getClass().getClassLoader()));
            }
        }
        for (Class<?> adapter : classes) {
            // Abstract adapters are left out because createHolders has to allocate an instance and
            // call onCreateViewHolder on it.
            if (RecyclerView.Adapter.class.isAssignableFrom(adapter) && !Modifier.isAbstract(adapter.getModifiers())) {
                List<Class<?>> holders = new ArrayList<>();
                // Candidates are the constant-pool strings of the adapter, written as internal
                // names with slashes. A string counts only if it loads, extends ViewHolder and has
                // a binding of its own. forName returns null for strings that are not classes.
                for (Object name : constants(adapter)) {
                    Class<?> c = name instanceof String ? forName(name.toString().replace('/', '.')) : null;
                    if (c != null && RecyclerView.ViewHolder.class.isAssignableFrom(c) && classes.contains(forName(c.getName() + "_ViewBinding"))) {
                        holders.add(c);
                    }
                }
                // An adapter that names no bound holder is never run.
                if (!holders.isEmpty()) {
                    createHolders(adapter, holders);
                }
            }
        }
        int bindings = 0;
        for (Class<?> binding : classes) {
            if (binding.getName().endsWith("_ViewBinding")) {
                bindings++;
                // The target is the binding's name without its _ViewBinding suffix.
                Class<?> target = Class.forName(binding.getName().replaceAll("_ViewBinding$", ""), false, binding.getClassLoader());
                if (!madeByAdapters.contains(target) && !NO_LAYOUT.contains(target.getName())) {
                    check(binding, target);
                }
            }
        }
        // Stops an empty scan, such as a wrong path, from passing with no failures.
        assertTrue("no bindings found", bindings > 100);
        assertTrue(failures.size() + " bindings fail:\n" + String.join("\n", failures.values()), failures.isEmpty());
    }

    /**
     * Runs the adapter's own onCreateViewHolder for the small view types (enum ordinals); the
     * holders bind in their constructors. Holders it names but never made are checked as the rest.
     */
    private void createHolders(Class<?> adapter, List<Class<?>> holders) throws Exception {
        // The adapter is allocated without running its constructor, and its context and inflater
        // fields are then filled so onCreateViewHolder can inflate.
        Object instance = inject(allocate(adapter));
        Method create = adapter.getMethod("onCreateViewHolder", ViewGroup.class, int.class);
        create.setAccessible(true);
        // Tries view types 0 to 15. A type the adapter does not handle may return null, which
        // records nothing, or may throw.
        for (int type = 0; type < 16; type++) {
            try {
                Object holder = create.invoke(instance, parent, type);
                if (holder != null) {
                    madeByAdapters.add(holder.getClass());
                }
            } catch (Throwable e) {
                // The key joins the adapter name and the type, e.g. "...Adapter3", so each failing
                // type gets its own entry. If any type throws, every holder the adapter names is
                // marked as made, and those holders are not checked again on their own.
                failures.put(adapter.getName() + type, adapter.getName() + ".onCreateViewHolder(" + type + "): " + causes(e));
                madeByAdapters.addAll(holders);
            }
        }
    }

    /** Hands the host activity to the fields that hold a context or an inflater, through outer instances too. */
    private Object inject(Object instance) throws Exception {
        // Stops at RecyclerView.Adapter, so fields declared by the library class are never
        // touched.
        for (Class<?> c = instance.getClass(); c != Object.class && c != RecyclerView.Adapter.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                // A field typed as the activity or any of its supertypes, Context included, gets
                // host; this test comes before the inflater test.
                if (f.getType().isInstance(host)) {
                    f.set(instance, host);
                } else if (f.getType().isInstance(host.getLayoutInflater())) {
                    f.set(instance, host.getLayoutInflater());
                } else if (f.getName().startsWith("this$")) {
                    f.set(instance, inject(allocate(f.getType())));
                }
            }
        }
        return instance;
    }

    /**
     * Verifies one binding against every concrete class that can stand for its target. A class
     * passes once one candidate layout inflates and the binding's (target, View) constructor
     * returns without throwing. Each tried layout that fails adds a line to that class's failure
     * entry.
     */
    private void check(Class<?> binding, Class<?> target) throws Exception {
        List<Class<?>> targets = new ArrayList<>();
        for (Class<?> c : classes) {
            // A concrete subclass that has a binding of its own is left out, since that binding is
            // checked separately. The target itself is kept whenever it is concrete.
            if (target.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()) && !c.isInterface()
                    && (c == target || !classes.contains(forName(c.getName() + "_ViewBinding")))) {
                targets.add(c);
            }
        }
        // An abstract target with no concrete subclass among the scanned classes is reported
        // instead of being skipped.
        if (targets.isEmpty()) {
            failures.put(target.getName(), target.getName() + ": no concrete class");
        }
        for (Class<?> concrete : targets) {
            Set<Integer> layouts = layoutsOf(concrete);
            String errors = "";
            boolean bound = false;
            for (int layout : layouts) {
                try {
                    View view = host.getLayoutInflater().inflate(layout, parent, false);
                    // The binding constructor does the view lookups and casts, so a missing
                    // required view or a wrong view type throws and is caught below.
                    Constructor<?> ctor = binding.getConstructor(target, View.class);
                    // The concrete class is allocated without its constructor, because the binding
                    // only assigns fields and listeners.
                    ctor.newInstance(allocate(concrete), view);
                    bound = true;
                    break;
                } catch (Throwable e) {
                    // Adds the layout's entry name and the cause chain, one line per failed
                    // layout.
                    errors += "\n    " + host.getResources().getResourceEntryName(layout) + ": " + causes(e);
                }
            }
            if (!bound) {
                failures.put(concrete.getName(), concrete.getName() + " (" + binding.getSimpleName() + ")"
                        + (layouts.isEmpty() ? ": no layout found" : errors));
            }
        }
    }

    /** getLayoutId() where the class has one, else the layout ids in its class file, else in the classes that name it. */
    private Set<Integer> layoutsOf(Class<?> target) throws Exception {
        // Looks through the class and every superclass for a non-abstract no-argument getLayoutId.
        // It is invoked on an unconstructed instance of target itself, so an override there wins,
        // and the result is cast to Integer.
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals("getLayoutId") && m.getParameterCount() == 0 && !Modifier.isAbstract(m.getModifiers())) {
                    m.setAccessible(true);
                    return Set.of((Integer) m.invoke(allocate(target)));
                }
            }
        }
        Set<Integer> layouts = layoutConstants(target);
        if (layouts.isEmpty()) {
            String internal = target.getName().replace('.', '/');
            for (Class<?> c : classes) {
                // Skips names that start with the target's name, which excludes its binding and
                // its own nested classes such as Foo$1. Each other class whose constant pool
                // contains the target's internal name adds all of its layout ids.
                if (c != target && !c.getName().startsWith(target.getName()) && constants(c).contains(internal)) {
                    layouts.addAll(layoutConstants(c));
                }
            }
        }
        return layouts;
    }

    private Set<Integer> layoutConstants(Class<?> c) throws Exception {
        Set<Integer> layouts = new LinkedHashSet<>();
        for (Object constant : constants(c)) {
            // The unsigned shift keeps the top byte, and 0x7f is the package byte of the app's own
            // resource ids. So 0x7f0c001a passes this test, while a plain constant such as 16 does
            // not.
            if (constant instanceof Integer && (Integer) constant >>> 24 == 0x7f) {
                try {
                    // Keeps only ids whose resource type is layout. An int that is not a resource
                    // makes getResourceTypeName throw, and it is skipped.
                    if ("layout".equals(host.getResources().getResourceTypeName((Integer) constant))) {
                        layouts.add((Integer) constant);
                    }
                } catch (RuntimeException notAResource) {
                    // some other int
                }
            }
        }
        return layouts;
    }

    /** The Integer and UTF-8 entries of a class file's constant pool (JVMS 4.4). */
    private static List<Object> constants(Class<?> c) throws Exception {
        List<Object> out = new ArrayList<>();
        try (InputStream raw = c.getClassLoader().getResourceAsStream(c.getName().replace('.', '/') + ".class");
             DataInputStream in = new DataInputStream(raw)) {
            // Skips the 4-byte magic and the two 2-byte version numbers to reach
            // constant_pool_count.
            in.skipBytes(8);
            int count = in.readUnsignedShort();
            // Pool indices run from 1 to count-1.
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    // Tag 1 is Utf8, stored in the modified UTF-8 that readUTF expects, with its
                    // length prefix. Tag 3 is a 4-byte Integer.
                    case 1: out.add(in.readUTF()); break;
                    case 3: out.add(in.readInt()); break;
                    // Long and Double use 8 bytes and take two pool slots, which is why the index
                    // is bumped once more.
                    case 5: case 6: in.skipBytes(8); i++; break;
                    // Class, String, MethodType, Module and Package entries hold a single 2-byte
                    // index.
                    case 7: case 8: case 16: case 19: case 20: in.skipBytes(2); break;
                    // MethodHandle holds a 1-byte kind followed by a 2-byte index.
                    case 15: in.skipBytes(3); break;
                    default: in.skipBytes(4); // 4, 9, 10, 11, 12, 17, 18
                }
            }
        }
        return out;
    }

    /**
     * Joins a throwable and its causes with " <- ", leaving out any link whose message is null. An
     * InvocationTargetException without a message therefore adds nothing, and only its cause is
     * shown.
     */
    private static String causes(Throwable e) {
        String out = "";
        for (Throwable t = e; t != null; t = t.getCause()) {
            out += t.getMessage() == null ? "" : (out.isEmpty() ? "" : " <- ") + t;
        }
        return out;
    }

    /**
     * Returns null for names that do not load or do not link, so callers can probe any
     * constant-pool string.
     */
    private Class<?> forName(String name) {
        try {
            return Class.forName(name, false, getClass().getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    /** An instance without running its constructor: the binding only assigns fields and listeners. */
    private static Object allocate(Class<?> c) throws Exception {
        // Gets the Unsafe singleton by reflection and calls allocateInstance, which creates the
        // object with every field at its default value.
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, c);
    }
}
