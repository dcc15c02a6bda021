package com.selnetra.marketcore;

import static org.junit.Assert.assertEquals;

import com.selnetra.marketcore.utils.StringUtil;

import org.junit.Test;

public class StartTest {
    @Test
    public void countPrefixGetsThousandsSeparators() {
        assertEquals("1,000,000+", StringUtil.formatCountPrefix("1000000-5000000"));
    }
}
