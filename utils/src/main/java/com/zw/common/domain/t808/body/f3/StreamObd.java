/*
 * One named OBD stream value of any type, built through the all-args constructor.
 */
package com.zw.common.domain.t808.body.f3;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class StreamObd {
    private String name;
    private Object value;
}
