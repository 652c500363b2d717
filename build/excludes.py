#!/usr/bin/env python3
# Usage: python3 build/excludes.py [OUTDIR]   (from the project's root; OUTDIR defaults to target/excludes)
# Compiles every main source (src/main/java, stubs, generated R) with javac, drops each file with an
# error, repeats until the rest compiles, then writes the dropped files into pom.xml's <excludes>.
# OUTDIR/errors-1.txt holds the first round's errors (later rounds only show files that depended on
# dropped ones); OUTDIR/excluded.txt lists the dropped files.
import subprocess,re,os,sys
root=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
out=os.path.abspath(sys.argv[1] if len(sys.argv)>1 else 'target/excludes')
os.makedirs(out,exist_ok=True)
gen=out+'/gen'
r=subprocess.run(['mvn','-B','-q','-DbuildDir='+gen,'generate-sources','dependency:build-classpath','-Dmdep.outputFile='+out+'/cp.txt'],capture_output=True,text=True)
if r.returncode: print(r.stdout[-3000:],r.stderr[-3000:]); sys.exit(1)
cp=gen+'/classes:'+open(out+'/cp.txt').read().strip()
lombok=[j for j in cp.split(':') if '/lombok/' in j]
srcs=[]
for base in ['src/main/java','stubs',gen+'/generated-sources/r']:
    for dp,dn,fn in os.walk(base):
        for f in fn:
            if f.endswith('.java'): srcs.append(os.path.join(dp,f))
excluded=set(s for s in srcs if re.search(r'\.\d+\.java$',s))
it=0
while True:
    it+=1
    files=[s for s in srcs if s not in excluded]
    open(out+'/files.txt','w').write('\n'.join(files))
    cls=out+'/classes'
    subprocess.run(['rm','-rf',cls]); os.makedirs(cls)
    r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-processorpath',':'.join(lombok),'-encoding','UTF-8','--release','17','-cp',cp,'-d',cls,'@'+out+'/files.txt'],capture_output=True,text=True)
    bad=set()
    for m in re.finditer(r'^(\S+\.java):\d+: error',r.stderr,re.M):
        p=m.group(1)
        bad.add(os.path.relpath(p,root) if p.startswith('/') else p)
    open(out+'/errors-%d.txt'%it,'w').write(r.stderr)
    print('round',it,'files',len(files),'with errors',len(bad), flush=True)
    if not bad: break
    g=[b for b in bad if b.startswith(gen) or not b.startswith(('src/','stubs/'))]
    if g: print('errors in generated files', g); sys.exit(1)
    excluded|=bad
first=subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1]
new=[e for e in excluded if subprocess.run(['git','cat-file','-e',first+':'+e],capture_output=True).returncode!=0]
ex=sorted(set(re.sub(r'^(src/main/java|stubs)/','',e) for e in excluded))
open(out+'/excluded.txt','w').write('\n'.join(ex)+'\n')
print('excluded',len(ex),'; not in git yet and failing:',sorted(new))
pom=open('pom.xml').read()
block='<excludes>\n'+''.join('                <exclude>%s</exclude>\n'%e for e in ex)+'              </excludes>'
pom2=re.sub(r'<excludes>.*?</excludes>',lambda m:block,pom,flags=re.S)
if pom2!=pom:
    tmp='pom.xml.tmp%d'%os.getpid(); open(tmp,'w').write(pom2); os.replace(tmp,'pom.xml')
