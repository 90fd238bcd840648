/*
 * Stand-in for MarteEngine's ResourceManager, written from this game's callers
 * alone (MarteEngine is served by no registry). Its resource list is plain XML:
 * <resources><image key="k" file="path.png"/><sound key="k" file="path.wav"/></resources>
 * with paths found through Slick's ResourceLoader, as the list itself is.
 */
package it.marteEngine;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;
import org.newdawn.slick.util.ResourceLoader;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ResourceManager {

	private static final Map<String, Image> images = new HashMap<String, Image>();
	static final Map<String, Sound> sounds = new HashMap<String, Sound>();

	public static void loadResources(String path) throws IOException,
			SlickException {
		if (!ResourceLoader.resourceExists(path)) {
			throw new IOException("not found");
		}
		Document doc;
		try (InputStream in = ResourceLoader.getResourceAsStream(path)) {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(in);
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		}
		NodeList list = doc.getElementsByTagName("image");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			images.put(e.getAttribute("key"), new Image(e.getAttribute("file")));
		}
		list = doc.getElementsByTagName("sound");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			sounds.put(e.getAttribute("key"), new Sound(e.getAttribute("file")));
		}
	}

	public static Image getImage(String key) {
		return images.get(key);
	}
}
