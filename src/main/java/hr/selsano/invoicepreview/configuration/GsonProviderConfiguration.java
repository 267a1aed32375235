/*
 * Registers the shared Gson, two HTTP POST helpers and a RestTemplate as Spring beans, but only
 * when Gson is on the classpath. The Gson writes nulls, pretty-prints, and skips any field without
 * @Expose. It reads Image values through ImageAdapter. The object-body helper turns its argument
 * into JSON with that Gson before Unirest posts it. The string-body helper posts its string
 * unchanged.
 */
package hr.selsano.invoicepreview.configuration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mashape.unirest.http.Unirest;

import hr.selsano.invoicepreview.service.InternalServiceCall;
import hr.selsano.invoicepreview.service.InternalServiceCallString;

import java.awt.Image;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
@ConditionalOnClass(Gson.class)
public class GsonProviderConfiguration {

    /**
     * Implement custom Deserializer for Image object that comes in base64 format
     * and convert it to BufferedImage object
     */
    @Bean
    public Gson gson() {
        // Because of excludeFieldsWithoutExposeAnnotation, only fields marked @Expose, as in
        // OAuthRequestEntity, are written or read; other fields are ignored both ways.
        return new GsonBuilder()
                .serializeNulls()
                .setPrettyPrinting()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Image.class, new ImageAdapter()).create();
    }

    @Bean
    public InternalServiceCall getInternalServiceCallObjectBody() {
        // Inside a @Configuration class, calling gson() goes through the Spring proxy, so each
        // call reuses the single Gson bean instead of building a new one.
        return (address, body) -> Unirest.post(address)
                                         .header("Content-Type", "application/json")
                                         .body(gson().toJson(body))
                                         .asString();
    }

    @Bean
    public InternalServiceCallString getInternalServiceCallStringBody() {
        return (address, body) -> Unirest.post(address)
                .header("Content-Type", "application/json")
                .body(body)
                .asString();
    }

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
