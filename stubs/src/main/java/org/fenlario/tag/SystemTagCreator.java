// Stand-in for the host platform: writes one system tag on a resource.
package org.fenlario.tag;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.tag.SystemTagVO;

public class SystemTagCreator {
    // recreate: first delete the resource's existing tags of this format.
    public boolean recreate;
    public boolean inherent;
    private final SystemTag systemTag;
    private final String resourceUuid;
    private String tag;

    SystemTagCreator(SystemTag systemTag, String resourceUuid) {
        this.systemTag = systemTag;
        this.resourceUuid = resourceUuid;
    }

    public void setTagByTokens(Map tokens) {
        tag = systemTag.instantiateTag(tokens);
    }

    public void create() {
        new SQLBatch() {
            @Override
            protected void scripts() {
                if (recreate) {
                    List<SystemTagVO> old = databaseFacade.getEntityManager()
                            .createQuery("select t from SystemTagVO t where t.resourceUuid = :uuid", SystemTagVO.class)
                            .setParameter("uuid", resourceUuid).getResultList();
                    old.stream().filter(t -> systemTag.isMatch(t.getTag())).forEach(databaseFacade.getEntityManager()::remove);
                }
                SystemTagVO vo = new SystemTagVO();
                vo.setUuid(UUID.randomUUID().toString().replace("-", ""));
                vo.setResourceUuid(resourceUuid);
                vo.setResourceType(systemTag.resourceClass.getSimpleName());
                vo.setTag(tag);
                vo.setInherent(inherent);
                databaseFacade.getEntityManager().persist(vo);
            }
        }.execute();
    }
}
