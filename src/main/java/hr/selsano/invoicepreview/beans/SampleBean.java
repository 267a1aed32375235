/*
 * Declares an empty public class with no fields or methods.
 */
package hr.selsano.invoicepreview.beans;

public class SampleBean {
}
