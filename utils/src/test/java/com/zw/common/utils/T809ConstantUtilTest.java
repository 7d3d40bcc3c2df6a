/*
 * JUnit test checking that T809ConstantUtil.get2019ProtocolType accepts the 2019 and XI_ZANG_2019
 * protocol types and rejects 796_2013.
 */
package com.zw.common.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class T809ConstantUtilTest {

    @Test
    void get2019ProtocolType() {
        assertTrue(T809ConstantUtil.get2019ProtocolType(T809ConstantUtil.T809_PROTOCOL_TYPE_2019));
        assertTrue(T809ConstantUtil.get2019ProtocolType(T809ConstantUtil.T809_PROTOCOL_TYPE_XI_ZANG_2019));
        assertFalse(T809ConstantUtil.get2019ProtocolType(T809ConstantUtil.T809_PROTOCOL_TYPE_796_2013));
        // Requires null to be rejected with NullPointerException rather than treated as false.
        assertThrows(NullPointerException.class, () -> T809ConstantUtil.get2019ProtocolType(null));
    }
}
