/*
 * Empty interface with no methods, implemented by the quotation list activity.
 */
package com.brinodex.www.new_version.activity.quotation;

public interface IQuotation {
}
