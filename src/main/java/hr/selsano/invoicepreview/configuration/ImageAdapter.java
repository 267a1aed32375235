/*
 * Turns a JSON string holding base64 image data into an Image. deserialize takes the element's
 * string, and createImage decodes the base64 bytes and reads them with ImageIO. Read failures are
 * rethrown as unchecked RuntimeException.
 */
package hr.selsano.invoicepreview.configuration;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

public class ImageAdapter implements JsonDeserializer<Image> {


    @Override
    public Image deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        return createImage(json.getAsString());
    }

    //create image from base64 string
    private Image createImage(final String base64Image) {
        // Invalid base64 makes the decoder throw IllegalArgumentException here, before the try
        // block is reached.
        byte[] bytes = Base64.getDecoder().decode(base64Image.getBytes(StandardCharsets.UTF_8));
        try {
            ByteArrayInputStream byb = new ByteArrayInputStream(bytes);
            // ImageIO.read returns null when no registered reader recognizes the bytes, so the
            // returned Image can be null.
            BufferedImage img = ImageIO.read(byb);
            byb.close();
            return img;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
