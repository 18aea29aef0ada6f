/*
 * Reads its arguments in pairs, an output folder and then a path-separator list of AAR files, and
 * unpacks every matching inner jar's entries under that folder. An unpaired last argument is
 * ignored, later jars overwrite files of the same name, and entries under META-INF are never
 * written.
 */
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Build step: copies the classes of each AAR (classes.jar and libs/*.jar) into a class folder. Args: dir, aars, dir, aars. */
public class AarClasses {
	public static void main(String[] args) throws Exception {
		for (int i = 0; i + 1 < args.length; i += 2) {
			for (String aar : args[i + 1].split(File.pathSeparator)) {
				// An empty piece, as from "a.aar::b.aar", is skipped rather than opened as a file.
				if (aar.isEmpty()) {
					continue;
				}
				try (ZipFile zip = new ZipFile(aar)) {
					for (ZipEntry jar : java.util.Collections.list(zip.entries())) {
						String name = jar.getName();
						if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
							copy(zip.getInputStream(jar), Path.of(args[i]));
						}
					}
				}
			}
		}
	}

	private static void copy(InputStream jar, Path out) throws Exception {
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar.readAllBytes()))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				if (e.isDirectory() || e.getName().startsWith("META-INF")) {
					continue;
				}
				Path target = out.resolve(e.getName());
				Files.createDirectories(target.getParent());
				// Files.copy reads only up to the end of the current entry, so the loop can move
				// on to the next one.
				Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
