import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the view binding classes that Android's build generates from layouts:
 *   java ViewBindingGen.java RES_DIR APP_PACKAGE SOURCES_DIR OUT_DIR
 * For every res/layout/NAME.xml, a class NameBinding with the root view, a field for each view
 * that has an android:id (included layouts as their own binding) in field-name order, inflate(...)
 * and bind(View).
 * The class goes to each package that the sources import it from as "*.databinding.NameBinding",
 * or to APP_PACKAGE.databinding where no source names a package; an included layout's binding
 * goes beside its includer's. A <view class="X"> is typed X once X is among the sources.
 */
public class ViewBindingGen {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    record ViewField(String name, String type, String id, String includedBinding) {}

    static Path sources;

    /** The tag, or for <view class="X"> X where X's source is built (else a plain View). */
    static String tagOf(Element e) {
        if (!e.getTagName().equals("view") || !e.hasAttribute("class")) return e.getTagName();
        String cls = e.getAttribute("class");
        Path file = sources.resolve(cls.replace('.', File.separatorChar));
        boolean built = Files.exists(Path.of(file + ".kt")) || Files.exists(Path.of(file + ".java"));
        return built ? cls : "view";
    }

    /** The layout name of the <include android:id="@+id/ID"> below e, or null. */
    static String includedLayout(Element e, String id) {
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (!(c instanceof Element child)) continue;
            String cid = child.getAttributeNS(ANDROID_NS, "id");
            if (child.getTagName().equals("include") && cid.substring(cid.indexOf('/') + 1).equals(id)) {
                String l = child.getAttribute("layout");
                return l.substring(l.indexOf('/') + 1);
            }
            String found = includedLayout(child, id);
            if (found != null) return found;
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        Path res = Path.of(args[0]);
        String appPkg = args[1];
        Path sources = Path.of(args[2]);
        Path out = Path.of(args[3]);
        Map<String, Set<String>> packages = importedPackages(sources);
        ViewBindingGen.sources = sources;
        Path layoutDir = res.resolve("layout");
        if (!Files.isDirectory(layoutDir)) return;
        int n = 0;
        try (Stream<Path> layouts = Files.list(layoutDir)) {
            for (Path layout : (Iterable<Path>) layouts.sorted()::iterator) {
                String file = layout.getFileName().toString();
                if (!file.endsWith(".xml")) continue;
                String cls = pascal(file.substring(0, file.length() - 4)) + "Binding";
                Set<String> pkgs = packages.getOrDefault(cls, Set.of(appPkg + ".databinding"));
                for (String pkg : pkgs) {
                    write(layout, file.substring(0, file.length() - 4), pkg, cls, appPkg, out, packages);
                    n++;
                }
            }
        }
        System.out.println("ViewBindingGen: " + n + " binding classes");
    }

    static Map<String, Set<String>> importedPackages(Path sources) throws Exception {
        Pattern imp = Pattern.compile("import\\s+((?:[a-z0-9_]+\\.)*databinding)\\.([A-Z][A-Za-z0-9_]*Binding)\\b");
        Map<String, Set<String>> map = new LinkedHashMap<>();
        try (Stream<Path> files = Files.walk(sources)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.toString();
                if (!(name.endsWith(".kt") || name.endsWith(".java"))) continue;
                Matcher m = imp.matcher(Files.readString(f));
                while (m.find()) map.computeIfAbsent(m.group(2), k -> new TreeSet<>()).add(m.group(1));
            }
        }
        return map;
    }

    static String pascal(String snake) {
        StringBuilder b = new StringBuilder();
        for (String part : snake.split("_")) {
            if (part.isEmpty()) continue;
            b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return b.toString();
    }

    static String camel(String snake) {
        String p = pascal(snake);
        return Character.toLowerCase(p.charAt(0)) + p.substring(1);
    }

    static String viewClass(String tag) {
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View": case "ViewStub": case "SurfaceView": case "TextureView": case "ViewGroup":
                return "android.view." + tag;
            case "view": return "android.view.View";
            case "WebView": return "android.webkit.WebView";
            default: return "android.widget." + tag;
        }
    }

    static void collect(Element e, List<ViewField> fields, Map<String, Set<String>> packages, String pkg) {
        String id = e.getAttributeNS(ANDROID_NS, "id");
        String tag = tagOf(e);
        if (!id.isEmpty() && !tag.equals("fragment") && !tag.equals("requestFocus")) {
            String idName = id.substring(id.indexOf('/') + 1);
            if (tag.equals("include")) {
                String layout = e.getAttribute("layout");
                String binding = pascal(layout.substring(layout.indexOf('/') + 1)) + "Binding";
                String bpkg = packages.containsKey(binding) && !packages.get(binding).contains(pkg)
                        ? packages.get(binding).iterator().next() : pkg;
                fields.add(new ViewField(camel(idName), bpkg + "." + binding, idName, binding));
            } else {
                fields.add(new ViewField(camel(idName), viewClass(tag), idName, null));
            }
        }
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element child) collect(child, fields, packages, pkg);
        }
    }

    static void write(Path layout, String layoutName, String pkg, String cls, String appPkg, Path out,
                      Map<String, Set<String>> packages) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element root = f.newDocumentBuilder().parse(layout.toFile()).getDocumentElement();
        String rootType = root.getTagName().equals("merge") ? "android.view.View" : viewClass(tagOf(root));
        List<ViewField> fields = new ArrayList<>();
        String rootId = root.getAttributeNS(ANDROID_NS, "id");
        for (Node c = root.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element child) collect(child, fields, packages, pkg);
        }
        for (ViewField v : fields) {
            if (v.includedBinding == null || !v.type.equals(pkg + "." + v.includedBinding)) continue;
            if (Files.exists(out.resolve(pkg.replace('.', File.separatorChar)).resolve(v.includedBinding + ".java"))) continue;
            String inc = includedLayout(root, v.id);
            write(layout.resolveSibling(inc + ".xml"), inc, pkg, v.includedBinding, appPkg, out, packages);
        }
        StringBuilder s = new StringBuilder();
        s.append("// Generated by tools/ViewBindingGen.java from res/layout/").append(layoutName).append(".xml\n");
        s.append("package ").append(pkg).append(";\n\n");
        s.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
        s.append("import androidx.viewbinding.ViewBinding;\nimport ").append(appPkg).append(".R;\n\n");
        s.append("public final class ").append(cls).append(" implements ViewBinding {\n");
        s.append("  private final ").append(rootType).append(" rootView;\n");
        if (!rootId.isEmpty()) {
            String idName = rootId.substring(rootId.indexOf('/') + 1);
            fields.add(new ViewField(camel(idName), rootType, null, null));
        }
        // As Android's generator writes them: the fields, and the constructor's views after rootView,
        // by field name (the root's own id among them).
        fields.sort(Comparator.comparing(ViewField::name));
        for (ViewField v : fields) s.append("  public final ").append(v.type).append(' ').append(v.name).append(";\n");
        s.append("\n  public ").append(cls).append("(").append(rootType).append(" rootView");
        for (ViewField v : fields) s.append(", ").append(v.type).append(' ').append(v.name);
        s.append(") {\n    this.rootView = rootView;\n");
        for (ViewField v : fields) s.append("    this.").append(v.name).append(" = ").append(v.name).append(";\n");
        s.append("  }\n\n  @Override\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
        if (root.getTagName().equals("merge")) {
            s.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent) {\n")
             .append("    if (parent == null) throw new NullPointerException(\"parent\");\n")
             .append("    inflater.inflate(R.layout.").append(layoutName).append(", parent);\n    return bind(parent);\n  }\n\n");
        } else {
            s.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater) {\n")
             .append("    return inflate(inflater, null, false);\n  }\n\n");
            s.append("  public static ").append(cls)
             .append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n")
             .append("    View root = inflater.inflate(R.layout.").append(layoutName).append(", parent, false);\n")
             .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
        }
        s.append("  public static ").append(cls).append(" bind(View rootView) {\n");
        StringBuilder argsList = new StringBuilder("((" + rootType + ") rootView");
        for (ViewField v : fields) {
            if (v.id == null) { argsList.append(", (").append(rootType).append(") rootView"); continue; }
            s.append("    View ").append(v.name).append("Found = rootView.findViewById(R.id.").append(v.id).append(");\n");
            s.append("    if (").append(v.name).append("Found == null) throw new NullPointerException(\"Missing required view with ID: ")
             .append(v.id).append("\");\n");
            if (v.includedBinding != null) {
                argsList.append(", ").append(v.type).append(".bind(").append(v.name).append("Found)");
            } else {
                argsList.append(", (").append(v.type).append(") ").append(v.name).append("Found");
            }
        }
        s.append("    return new ").append(cls).append(argsList).append(");\n  }\n}\n");
        Path dir = out.resolve(pkg.replace('.', File.separatorChar));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve(cls + ".java"), s.toString());
    }
}
