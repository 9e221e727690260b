// Stand-in for the host platform: a system tag whose format holds "{token}" placeholders.
package org.fenlario.tag;

public class PatternedSystemTag extends SystemTag {
    public PatternedSystemTag(String tagFormat, Class<?> resourceClass) {
        super(tagFormat, resourceClass);
    }
}
