// Stand-in for the host platform: the API view of an image.
package org.fenlario.header.image;

import java.io.Serializable;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = ImageVO.class)
public class ImageInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String url;
    private String mediaType;
    private String format;
    private String platform;
    private String architecture;

    public ImageInventory() {
    }

    protected ImageInventory(ImageVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        description = vo.getDescription();
        url = vo.getUrl();
        mediaType = vo.getMediaType();
        format = vo.getFormat();
        platform = vo.getPlatform();
        architecture = vo.getArchitecture();
    }

    public static ImageInventory valueOf(ImageVO vo) {
        return new ImageInventory(vo);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }
}
