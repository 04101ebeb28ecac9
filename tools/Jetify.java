import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * Build step: rewrites references to the pre-AndroidX support library in library class files
 * (SmartRefreshLayout 2.x and arouter-api 1.5.2 are published unjetified) to their AndroidX
 * classes, as Gradle's jetifier does. Only constant-pool UTF-8 entries change, and a class-file version 51
 * without stack map frames (the Umeng SDK) becomes 50, which a JVM verifies by type inference instead.
 * Usage: java tools/Jetify.java DIR...
 */
public class Jetify {
    private static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] in = Files.readAllBytes(p);
                    byte[] out = rewrite(in);
                    if (out != null) {
                        Files.write(p, out);
                    }
                }
            }
        }
    }

    /** Returns the rewritten class, or null when nothing changed. */
    static byte[] rewrite(byte[] cls) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(cls));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(cls.length + 256);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        int major = in.readUnsignedShort();
        out.writeShort(major);
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        boolean frames = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    byte[] b = new byte[in.readUnsignedShort()];
                    in.readFully(b);
                    // modified UTF-8: multi-byte sequences never contain ASCII bytes, so a
                    // byte-wise ASCII replacement is safe
                    String s = new String(b, StandardCharsets.ISO_8859_1);
                    String r = s;
                    frames |= s.equals("StackMapTable");
                    for (String[] m : MAP) {
                        r = r.replace(m[0], m[1]);
                    }
                    if (!r.equals(s)) {
                        changed = true;
                        b = r.getBytes(StandardCharsets.ISO_8859_1);
                    }
                    out.writeShort(b.length);
                    out.write(b);
                    break;
                }
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        boolean lower = major == 51 && !frames;
        if (!changed && !lower) {
            return null;
        }
        byte[] rest = in.readAllBytes();
        out.write(rest);
        out.flush();
        byte[] r = buf.toByteArray();
        if (lower) {
            r[7] = 50;
        }
        return r;
    }
}
