// Stand-in for the host platform: a system tag format on one resource type, stored in SystemTagVO.
package org.fenlario.tag;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.fenlario.core.db.SQL;
import org.fenlario.utils.TagUtils;

public class SystemTag {
    protected final String tagFormat;
    protected final Class<?> resourceClass;
    private final Pattern pattern;

    // Each "{token}" of the format matches any text; the rest matches literally.
    public SystemTag(String tagFormat, Class<?> resourceClass) {
        this.tagFormat = tagFormat;
        this.resourceClass = resourceClass;
        pattern = Pattern.compile(Arrays.stream(tagFormat.split("\\{[^}]+}", -1))
                .map(Pattern::quote).collect(Collectors.joining("(.+?)")));
    }

    public String getTagFormat() {
        return tagFormat;
    }

    public boolean isMatch(String tag) {
        return tag != null && pattern.matcher(tag).matches();
    }

    public Map<String, String> getTokensByTag(String tag) {
        return TagUtils.parse(tagFormat, tag);
    }

    public String getTokenByTag(String tag, String token) {
        return getTokensByTag(tag).get(token);
    }

    public String instantiateTag(Map tokenValues) {
        String tag = tagFormat;
        for (Object k : tokenValues.keySet()) {
            tag = tag.replace("{" + k + "}", String.valueOf(tokenValues.get(k)));
        }
        return tag;
    }

    // The first stored tag of this format on the resource, or null.
    public String getTag(String resourceUuid) {
        List<String> tags = SQL.New("select t.tag from SystemTagVO t where t.resourceUuid = :uuid order by t.createDate", String.class)
                .param("uuid", resourceUuid).list();
        return tags.stream().filter(this::isMatch).findFirst().orElse(null);
    }

    public String getTokenByResourceUuid(String resourceUuid, String token) {
        String tag = getTag(resourceUuid);
        return tag == null ? null : getTokenByTag(tag, token);
    }

    public SystemTagCreator newSystemTagCreator(String resourceUuid) {
        return new SystemTagCreator(this, resourceUuid);
    }
}
